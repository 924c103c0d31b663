package com.renvatro.android.vigicontrol.model

/**
 * A server list reply of checkpoints: {"success":true,"total":N,"rows":[...]}.
 */
class CheckPointResponse(
    var success: Boolean,
    var total: Int,
    var rows: List<Checkpoint>,
) {
}
