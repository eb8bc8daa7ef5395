/*
 * Kotlin coroutine body that, when run, puts a captured Bitmap into the view model's bitmap
 * LiveData. create copies the captured view model and bitmap into a new instance bound to the
 * given continuation. invoke goes through create and then runs invokeSuspend with Unit.
 */
package app.activity.inject;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.app.tgtg.activities.charity.CharityDocumentsViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CharityBitmapPublisher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final CharityDocumentsViewModel $this_apply;

    public CharityBitmapPublisher(CharityDocumentsViewModel charityDocumentsViewModel, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.$this_apply = charityDocumentsViewModel;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CharityBitmapPublisher(this.$this_apply, this.$bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw before the body runs.
        return ((CharityBitmapPublisher) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, so the LiveData keeps its old value.
        ResultKt.throwOnFailure(obj);
        // Publishes the picked photo to the view model's bitmap data.
        ((MutableLiveData) this.$this_apply.bitmapLiveData.getValue()).setValue(this.$bitmap);
        return Unit.INSTANCE;
    }
}
