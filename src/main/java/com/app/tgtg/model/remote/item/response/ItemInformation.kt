/*
 * Describes an item's content as decoded JSON: its id, texts, pictures, prices, rating, packaging,
 * categories and optional extras. Each extra is a small nested serializable class. Every field has
 * a default, so a partial object still decodes and ItemInformation() builds an empty one, which
 * Item uses as its default.
 */
package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable

/**
 * itemId defaults to an empty string rather than null, while prices, the dynamic price and the
 * rating stay null when absent. packagingOption reads UNKNOWN when the field is missing.
 */
@Serializable
data class ItemInformation(
    val itemId: String = "",
    val name: String? = null,
    val description: String? = null,
    val coverPicture: Picture = Picture(),
    val logoPicture: Picture = Picture(),
    val displayPrice: Price? = null,
    val displayValue: Price? = null,
    val dynamicPriceInfo: DynamicPriceInfo? = null,
    val averageOverallRating: AverageRating? = null,
    val positiveRatingReasons: List<String>? = null,
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    val itemCategory: String? = null,
    val dietCategories: List<String?> = emptyList(),
    val smileyReportLink: String? = null,
    val additionalItemProperties: AdditionalItemProperties? = null,
    val allergensInfo: AllergensInfo? = null,
    val manufacturerInformation: ManufacturerInformation? = null
)

/** Present only while the price of the item follows the time of day. */
@Serializable
data class DynamicPriceInfo(
    val originalPrice: Price? = null,
    val validUntil: String? = null
)

/** The mean of the overall ratings over monthCount months. */
@Serializable
data class AverageRating(
    val rating: Double = 0.0,
    val ratingCount: Int = 0,
    val monthCount: Int = 0
)

/**
 * Optional link to an attachment for the item.
 */
@Serializable
data class AdditionalItemProperties(
    val attachmentUrl: String? = null
)

/**
 * Allergen text and link; shownOnCheckout stays false unless the JSON sets it.
 */
@Serializable
data class AllergensInfo(
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
    val shownOnCheckout: Boolean = false
)

/**
 * Delivery estimate, today's sales count and an FAQ list, each null when absent.
 */
@Serializable
data class ManufacturerInformation(
    val estimatedDelivery: String? = null,
    val itemsSoldToday: Int? = null,
    val faqList: List<FaqEntry>? = null
)

/**
 * One question and its answer, both optional.
 */
@Serializable
data class FaqEntry(
    val question: String? = null,
    val answer: String? = null
)
