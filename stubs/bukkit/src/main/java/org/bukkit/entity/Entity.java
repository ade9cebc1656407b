// Stand-in for the Bukkit API, not the real server: no game world is rebuilt.
package org.bukkit.entity;

public interface Entity {
}
