package events

import com.app.tgtg.model.remote.item.response.Item

/** The item whose favourite heart was clicked; receivers read it as the item itself. */
typealias FavoriteClickEvent = Item
