package app.obnedor.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.MainTabBinding

/** A tab of the main screen whose content is padded by the system bar insets. */
open class MainTabFragment : Fragment() {
    lateinit var binding: MainTabBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainTabBinding.inflate(inflater, container, false)
        return binding.root
    }
}
