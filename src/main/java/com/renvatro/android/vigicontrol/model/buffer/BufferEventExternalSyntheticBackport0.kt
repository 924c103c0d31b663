/*
 * Declares an empty internal class with no members or behavior.
 */
package com.renvatro.android.vigicontrol.model.buffer

internal class BufferEventExternalSyntheticBackport0
