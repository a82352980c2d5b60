/*
 * Checks AppConfig.buildLevels by joining each entity's type into a string, one character per
 * level icon.
 */
package com.billy.sdclean;

import static org.junit.Assert.assertEquals;

import app.core.AppConfig;

import com.billy.sdclean.entity.VLevelEntity;

import java.util.List;

import org.junit.Test;

/** The level icons a number of points earns (My page, ranking rows, level guide). */
public class ProfileRulesTest {

	private static String levels(long points, boolean all) {
		StringBuilder sb = new StringBuilder();
		for (VLevelEntity e : AppConfig.buildLevels(points, all)) {
			sb.append(e.type);
		}
		return sb.toString();
	}

	@Test
	public void levelsSplitThePointsLargestFirstWithAStarAtLeastAndACap() {
		// crown 50000, sun 10000, moon 5000, star 1000; the rest is dropped
		assertEquals("12344", levels(67500, false));
		assertEquals("2", levels(10000, false));
		assertEquals("4", levels(999, false));
		assertEquals("4", levels(0, false));
		// the header rows show 7 at most, the level guide 12
		assertEquals("1111111", levels(20 * 50000L, false));
		assertEquals("111111111111", levels(20 * 50000L, true));
	}
}
