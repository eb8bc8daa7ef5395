package app.checkout2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.app.tgtg.model.remote.Country
import java.util.Locale

/** The countries by name; picking one hands it to [onPicked] and closes the popup. */
class CountryPickerPopup(context: Context, val countries: List<Locale>, private val onPicked: (Locale) -> Unit) :
    PopupWindow(ListView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {

    /** The server's countries (sign-up), each shown under its ISO code's name. */
    constructor(context: Context, countries: ArrayList<Country>, onPicked: (Country) -> Unit) :
        this(context, countries.map { Locale("", it.isoCode) }, { locale -> onPicked(countries.first { it.isoCode == locale.country }) })

    val listView: ListView get() = contentView as ListView

    init {
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, countries.map { it.displayCountry })
        listView.setOnItemClickListener { _, _, position, _ ->
            onPicked(countries[position])
            dismiss()
        }
    }
}
