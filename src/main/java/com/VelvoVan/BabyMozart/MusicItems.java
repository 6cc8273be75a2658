/*
 * Ten item IDs, 0 through 9, that select which packed texture region a drawn music item uses.
 */
package com.VelvoVan.BabyMozart;

public interface MusicItems {

	int BCL_ITEM01_IPHONE_ID = 0;
	int BCL_ITEM02_IPHONE_ID = 1;
	int BCL_ITEM03_IPHONE_ID = 2;
	int BCL_ITEM04_IPHONE_ID = 3;
	int BCL_ITEM05_IPHONE_ID = 4;
	int BCL_ITEM06_IPHONE_ID = 5;
	int BCL_ITEM07_IPHONE_ID = 6;
	int BCL_ITEM08_IPHONE_ID = 7;
	int BCL_ITEM09_IPHONE_ID = 8;
	int BCL_ITEM10_IPHONE_ID = 9;
	
}
