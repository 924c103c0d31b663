/*
 * Four event kinds; BufferEvent.getEventType returns NONE for unrecognized packets.
 */
package com.renvatro.android.vigicontrol.model.buffer

enum class EventType {
    EVENT,TRACKING,FILE,NONE
}
