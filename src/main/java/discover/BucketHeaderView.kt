package discover

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** Title of a Discover bucket row; its "see all" and banner taps run ActionHandler kind 10 on it. */
class BucketHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun bind(bucket: DiscoverBucket) {
        text = bucket.bucketTitle
    }
}
