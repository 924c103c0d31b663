/*
 * Holds a success flag, a total count and Checkpoint rows.
 */
package com.renvatro.android.vigicontrol.model

class CustomGeoCoderResponse(
    var success:Boolean,
    var total:Int,
    var rows: List<Checkpoint>,
) {


}
