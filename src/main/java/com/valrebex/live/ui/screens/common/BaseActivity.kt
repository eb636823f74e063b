package com.valrebex.live.ui.screens.common

import androidx.appcompat.app.AppCompatActivity
import app.inject.viewmodel.activityModule
import org.kodein.di.Copy
import org.kodein.di.android.closestDI
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.LazyDI

// Base class for activities. Its DI container extends the closest parent DI
// and imports the module of this activity.
open class BaseActivity : AppCompatActivity(), DIAware {

    /**
     * Built lazily on first access to di, so the parent DI is resolved and the activity module
     * imported only then.
     */
    override val di: DI by closestDI().provideDelegate(this, null).let<Lazy<DI>, LazyDI> { parentDi ->
        DI.lazy(false) {
            extend(parentDi.value, copy = Copy.NonCached)
            import(activityModule(this@BaseActivity))
        }
    }
}
