package discover

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** Title row of a Discover bucket; tapping it ("see all") opens the whole bucket. */
class BucketHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var bucket: DiscoverBucket? = null
        private set

    fun bind(bucket: DiscoverBucket) {
        this.bucket = bucket
        text = bucket.bucketTitle
    }
}
