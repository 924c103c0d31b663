package com.renvatro.android.vigicontrol.model

/**
 * A server list reply of checkpoints: {"success":true,"total":N,"rows":[...]}. The round map
 * sets routeId to the round it asked for, so its cached copy says which round it holds.
 */
class CheckPointResponse(
    var success: Boolean,
    var total: Int,
    var rows: List<Checkpoint>,
) {
    var routeId: String? = null
}
