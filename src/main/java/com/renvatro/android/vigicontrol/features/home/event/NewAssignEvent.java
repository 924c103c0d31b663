package com.renvatro.android.vigicontrol.features.home.event;

/**
 * EventBus message: a new assignment has arrived for the guard. HomeActivity shakes the assignment
 * button and shows the pending badge.
 */
public class NewAssignEvent {
}
