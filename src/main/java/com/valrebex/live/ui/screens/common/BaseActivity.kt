package com.valrebex.live.ui.screens.common

import c.c.b.e_2
import com.valrebex.live.inject.viewmodel.activityModule
import k.e.a.f_2
import k.e.a.v0.c_2
import org.kodein.di.DI
import org.kodein.di.DIAware

// Base class for activities. Its DI container extends the closest parent DI
// and imports the module of this activity.
open class BaseActivity : e_2(), DIAware {

    /**
     * Built lazily on first access to di, so the parent DI is resolved and the activity module
     * imported only then.
     */
    override val di: DI by c_2.k().provideDelegate(this, null).let { parentDi ->
        DI.lazy(false) {
            extend(parentDi.value, copy = f_2.f_3)
            import(activityModule(this@BaseActivity))
        }
    }
}
