package com.renvatro.android.vigicontrol.model

/*
 * Internal object used for communicating between different components/services
 */
class GenericEvent(var type: Int) {
    /**
     * Known values for type; nothing in the class limits type to these.
     */
    companion object {
        val TYPE_MAN_ALIVE = 1
        val TYPE_UPDATE_UI = 2
    }
}
