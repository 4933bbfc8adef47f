/*
 * Registers a Koin module that builds AddressListViewModel from the Android context and one
 * injected dependency.
 */
package app.dispatch4

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import addresses.AddressListViewModel

val addressModule = module {
    viewModel { AddressListViewModel(androidContext(), get()) }
}
