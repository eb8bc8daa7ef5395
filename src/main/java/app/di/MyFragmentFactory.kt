package app.di

import androidx.fragment.app.FragmentFactory

/** Creates the app's fragments; they all have no-argument constructors. */
class MyFragmentFactory : FragmentFactory()
