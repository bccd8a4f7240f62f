package com.zenvevel.common.util

/**
 * The value an EventBus event carries; the event's tag tells what happened.
 */
data class EventBusObject<T>(val value: T)
