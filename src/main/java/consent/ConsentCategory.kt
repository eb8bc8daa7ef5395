package consent

import android.os.Parcelable
import consentmodel.ConsentServiceContent
import consentmodel.StorageDescription
import kotlinx.parcelize.Parcelize

/** One tracking consent category (necessary or marketing) and the purposes it covers. */
@Parcelize
data class ConsentCategory(
    val id: String,
    val titleRes: Int,
    val descriptionRes: Int,
    val purposes: List<ConsentPurpose>,
) : Parcelable

/** A purpose of a category: what is stored, the bullet texts, the services and the data points. */
@Parcelize
data class ConsentPurpose(
    val titleRes: Int,
    val storageDescription: StorageDescription? = null,
    val textIds: List<Int>? = null,
    val services: List<ConsentServiceContent>? = null,
    val dataPoints: List<ConsentDataPoint>? = null,
) : Parcelable

@Parcelize
data class ConsentDataPoint(val nameRes: Int, val descriptionRes: Int) : Parcelable
