/*
 * Koin module that builds a new DictionaryViewModel for every injection request.
 */
package com.quavitro.textbyvoice

import com.quavitro.textbyvoice.utils.DictionaryViewModel
import org.koin.dsl.module

object AppModules {

    val appModule = module {
        factory {
            DictionaryViewModel()
        }
    }
}
