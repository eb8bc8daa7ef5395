package mb

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

/**
 * Completion handler of the edit-data save job (kind 1): whether the job completed, failed or was
 * cancelled, the save is no longer in progress and is marked done.
 */
class EditDataEmailRequestCallback(
    private val viewModel: EditDataViewModel,
    private val kind: Int
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        viewModel.saving.postValue(false)
        viewModel.saveDone.postValue(true)
        if (kind != 1 && cause != null) {
            viewModel.error.postValue(cause)
        }
    }
}
