package consentitems

import purposes.ConsentPurposes

/** The purposes of the tracking consent screen's categories, as its buttons name them. */
object BiometricCompat {
    @JvmStatic fun sessionItem() = ConsentPurposes.basicDataPurpose()
    @JvmStatic fun securityItem() = ConsentPurposes.basicDataServicesPurpose()
    @JvmStatic fun consentDetailsItem() = ConsentPurposes.sharedDataPurpose()
    @JvmStatic fun adsItem() = ConsentPurposes.marketingPurpose()
    @JvmStatic fun personalizationItem() = ConsentPurposes.marketingServicesPurpose()
}
