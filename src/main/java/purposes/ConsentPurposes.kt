/*
 * Factory functions that each build a new ConsentPurpose from string resources. Each purpose has a
 * title and may add a storage description, plain text lines, data points, or services. A service
 * gives a title, a purpose, a link, an expiry, a name and a provider.
 */
package purposes

import com.app.tgtg.R
import consent.ConsentDataPoint
import consent.ConsentPurpose
import consentmodel.ConsentServiceContent
import consentmodel.StorageDescription
import navigation.WebPageDialog

/** The purposes shown in the consent categories' details. */
object ConsentPurposes {
    /**
     * This is the only purpose with a storage description, which pairs a description text with a
     * link label and a link resource.
     */
    @JvmStatic
    fun basicDataPurpose() = ConsentPurpose(
        R.string.consent_purpose_basic_data,
        storageDescription = StorageDescription(
            R.string.consent_storage_description,
            R.string.trackingoptin_privacy_policy_link_part_aug_23,
            R.string.default_privacy_policy_link
        ),
        textIds = listOf(R.string.consent_basic_data_session, R.string.consent_basic_data_settings)
    )

    /**
     * Lists one service, whose link is the privacy policy page and whose expiry resource is the
     * session one.
     */
    @JvmStatic
    fun basicDataServicesPurpose() = ConsentPurpose(
        R.string.consent_purpose_basic_services,
        services = listOf(
            ConsentServiceContent(
                R.string.consent_service_backend, R.string.consent_service_backend_purpose,
                WebPageDialog.URL_PRIVACY_POLICY, R.string.consent_service_expiry_session,
                R.string.consent_service_backend_name, R.string.consent_service_backend_provider
            )
        )
    )

    /**
     * Shared data is given as pairs of a data point's title and its description.
     */
    @JvmStatic
    fun sharedDataPurpose() = ConsentPurpose(
        R.string.consent_purpose_shared_data,
        dataPoints = listOf(
            ConsentDataPoint(R.string.consent_data_device, R.string.consent_data_device_description),
            ConsentDataPoint(R.string.consent_data_usage, R.string.consent_data_usage_description)
        )
    )

    /**
     * Marketing carries only a text line, with no services or data points.
     */
    @JvmStatic
    fun marketingPurpose() = ConsentPurpose(
        R.string.consent_purpose_marketing,
        textIds = listOf(R.string.consent_marketing_offers)
    )

    /**
     * Unlike the backend service, this one passes null for the purpose text and for the name.
     */
    @JvmStatic
    fun marketingServicesPurpose() = ConsentPurpose(
        R.string.consent_purpose_marketing_services,
        services = listOf(
            ConsentServiceContent(
                R.string.consent_service_marketing, null, "https://legal.app.example/partners",
                R.string.consent_service_expiry_year, null, R.string.consent_service_marketing_provider
            )
        )
    )
}
