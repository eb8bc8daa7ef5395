package app.browse.map

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.map.FragmentBrowseMap
import app.map.item.FragmentBrowseList
import com.app.tgtg.activities.main.MainActivity

/** The two pages of Browse: the list (0) and the map (1). */
class BrowseViewPagerAdapter(private val fragment: Fragment, val mainActivity: MainActivity) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) FragmentBrowseList() else FragmentBrowseMap()

    /** The page at [position] once the pager has created it, else null. */
    fun getFragment(position: Int): Fragment? =
        fragment.childFragmentManager.findFragmentByTag("f" + getItemId(position))
}
