/*
 * Supplies the CreationExtras that a ViewModel provider uses when it builds a ViewModel, in the
 * form of a no-argument function object. The owner is resolved through lazyOwner on every call.
 * For index 0 to 11 it goes through FragmentViewModelHelper.storeOwner and falls back to
 * CreationExtras.Empty when that owner does not expose default extras. Any other index treats the
 * lazy value itself as a NavBackStackEntry. extras and invoke compute the same result, so a caller
 * may use either one.
 */
package app.checkout

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavBackStackEntry
import viewmodels.FragmentViewModelHelper

/**
 * index picks the lookup path and cannot change after construction, because it is a val. lazyOwner
 * is read inside each call and not captured once, so on the else path the Lazy's initialiser runs
 * only when extras are first requested. The Lambda(0) base records an arity of zero, which matches
 * Function0.
 */
class CreationExtrasSupplier(val lazyOwner: Lazy<*>, val index: Int) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    /**
     * Gives the same value as invoke for every index. For example, index 3 with an owner that
     * implements HasDefaultViewModelProviderFactory yields that owner's
     * defaultViewModelCreationExtras, and an owner that does not implement it yields
     * CreationExtras.Empty.
     */
    fun extras(): CreationExtras {
        return when (index) {
            // The safe cast turns an owner without a default factory into null, so the elvis
            // operator substitutes CreationExtras.Empty instead of throwing.
            0 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            1 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            2 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            3 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            4 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            5 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            6 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            7 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            8 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            9 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            10 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            // Any index outside 0 to 11, negatives included, falls to the else branch. Its cast is
            // not a safe cast, so it throws ClassCastException when the lazy value is not a
            // NavBackStackEntry.
            11 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            else -> (lazyOwner.value as NavBackStackEntry).defaultViewModelCreationExtras
        }
    }

    /**
     * Runs when the object is called as a () -> CreationExtras function. It repeats the branch
     * logic of extras, so the two must be edited together to keep giving the same extras.
     */
    override fun invoke(): CreationExtras {
        return when (index) {
            // Same null-tolerant lookup as in extras: an owner that is not a
            // HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
            0 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            1 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            2 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            3 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            4 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            5 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            6 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            7 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            8 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            9 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            10 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            11 -> (FragmentViewModelHelper.storeOwner(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            else -> (lazyOwner.value as NavBackStackEntry).defaultViewModelCreationExtras
        }
    }
}
