/*
 * Drives an email and password login screen through a LoginViewModel. The view model is obtained
 * in onViewCreated, and the login button passes the two field values to it. Its LiveData outputs
 * are observed for the lifetime of the view: success starts MainActivity and closes the host
 * activity, and an error opens an alert tagged ERROR_DIALOG_TAG whose positive button
 * onAlertButtonClick handles.
 */
package com.valrebex.live.demo.screens.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.atelind.facecreator.R
import com.valrebex.live.bootstrap.R.id as ViewIds
import app.live.account.store.SecureVimeoAccountStore
import app.auth.viewmodel.LoginViewModel
import app.alert.AlertButtonListener
import app.alert.ButtonType
import app.alert.show
import com.valrebex.live.ui.screens.common.BaseFragment
import com.valrebex.live.ui.screens.main.MainActivity
import app.livedata.ext.observeNotNull

class VmLoginFragment : BaseFragment(), AlertButtonListener {

  private lateinit var viewModel: LoginViewModel

  override val layoutId = R.layout.fragment_vimeo_login

  companion object {
    private const val ERROR_DIALOG_TAG = "DIALOG_TAG_ERROR"
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // viewModel must be set before the button binding and the observers use it, and before onStart
    // calls initialize.
    viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
    bindLoginButton()
    observeViewModel()
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so initialize is called again each time the fragment comes back to the
    // foreground.
    viewModel.initialize(context, SecureVimeoAccountStore)
  }

  private fun observeViewModel() {
    viewModel.loginSuccess.observeNotNull(viewLifecycleOwner) {
      startActivity(Intent(context, MainActivity::class.java))
      activity?.finish()
    }

    viewModel.toastMessage.observeNotNull(viewLifecycleOwner) {
      // Toast and snackbar messages are written into the email and password fields, not shown as
      // popups.
      view!!.findViewById<EditText>(ViewIds.emailEt).setText(it)
    }

    viewModel.snackbarMessage.observeNotNull(viewLifecycleOwner) {
      view!!.findViewById<EditText>(ViewIds.passwordEt).setText(it)
    }

    viewModel.errorMessage.observeNotNull(viewLifecycleOwner) {
      show(
        this,
        ERROR_DIALOG_TAG,
        message = it,
        positiveButtonText = "OK")
    }
  }

  private fun bindLoginButton() {
    view!!.findViewById<Button>(ViewIds.loginBtn).setOnClickListener {
      val emailET = view!!.findViewById<EditText>(ViewIds.emailEt)
      val passwordET = view!!.findViewById<EditText>(ViewIds.passwordEt)
      viewModel.loginWithEmail(emailET.text.toString(), passwordET.text.toString())
    }
  }

  //region alert stuff
  override fun onAlertButtonClick(tag: String, button: ButtonType) {
    if (ERROR_DIALOG_TAG == tag && button.isPositive()) {
      Toast.makeText(context, "Alert dialog button clicked", Toast.LENGTH_SHORT).show();
    }
  }
  //endregion alert stuff

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
