package org.bukkit.event

import java.lang.annotation.*

// Stands in for Bukkit's event listener type.
interface Listener {}

// Stands in for Bukkit's event handler mark.
@Retention(RetentionPolicy.RUNTIME)
@interface EventHandler {}
