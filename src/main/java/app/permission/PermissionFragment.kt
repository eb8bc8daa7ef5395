package app.permission

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.click.DispatchingClickListener

/**
 * Asks for the runtime permission named in the "permission" argument. When the system no longer
 * shows its prompt, a dialog offers to open the app's settings page instead.
 */
open class PermissionFragment : Fragment() {
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted && !shouldShowRequestPermissionRationale(permission)) showSettingsDialog()
    }

    val permission: String get() = requireArguments().getString("permission", "")

    fun isGranted(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    fun request() {
        if (!isGranted()) launcher.launch(permission)
    }

    private fun showSettingsDialog() {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(permission)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DispatchingClickListener(dialog, 2, this))
    }
}
