/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.lanlatra.xlabel.event;

public class HideAttributeEvent {
}
