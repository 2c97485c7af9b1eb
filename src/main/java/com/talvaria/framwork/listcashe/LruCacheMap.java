/*
 * A map that removes its eldest entry once it grows past the owning cache's size limit.
 */
package com.talvaria.framwork.listcashe;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 超过所属缓存的最大缓存数时丢掉最早放入的一项
 */
class LruCacheMap extends LinkedHashMap {
	private final ComListCache owner;

	LruCacheMap(ComListCache owner, int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
		this.owner = owner;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		// The limit is read again on each insert, so a changed maxCacheSize applies from the next
		// put. Example: with a limit of 2, a third put removes the eldest entry.
		return size() > owner.maxCacheSize;
	}
}
