package ui.layout

import androidx.compose.ui.platform.InspectorInfo

/** What a fill modifier tells the layout inspector about itself. */
typealias FillInspectorInfo = InspectorInfo.() -> Unit
