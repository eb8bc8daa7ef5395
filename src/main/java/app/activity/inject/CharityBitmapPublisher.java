package app.activity.inject;

import android.graphics.Bitmap;

import androidx.lifecycle.j0_2;

import com.app.tgtg.activities.charity.CharityDocumentsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import qn.d0_2;

/**
 * Suspend block that captures the view model and bitmap when it is built. invoke goes through
 * create, so every call runs a fresh instance holding the same two captures.
 */
public final class CharityBitmapPublisher extends bn.i_2 implements Function2 {
    public final Bitmap $bitmap;
    public final CharityDocumentsViewModel $this_apply;

    public CharityBitmapPublisher(CharityDocumentsViewModel charityDocumentsViewModel, Bitmap bitmap, zm.f_2 continuation) {
        super(2, continuation);
        this.$this_apply = charityDocumentsViewModel;
        this.$bitmap = bitmap;
    }

    @Override
    public final zm.f_2 create(Object obj, zm.f_2 continuation) {
        // The first argument is not stored. Only the two captures are carried over to the new
        // instance.
        return new CharityBitmapPublisher(this.$this_apply, this.$bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CharityBitmapPublisher) create((d0_2) obj, (zm.f_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nj.f_2.D(obj);
        // Publishes the picked photo to the view model's bitmap data.
        ((j0_2) this.$this_apply.bitmapLiveData.getValue()).l(this.$bitmap);
        return Unit.INSTANCE;
    }
}
