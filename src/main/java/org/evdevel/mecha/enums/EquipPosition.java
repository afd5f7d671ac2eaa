package org.evdevel.mecha.enums;

/**
 * 装备位置. ordinal() is the slot index in PlayerEquipInfo's 12 slots (rows of three), so the
 * order must follow that layout. HIDDEN1 and HIDDEN2 are hidden slots; GENE (slot 7) is hidden too.
 */
public enum EquipPosition {
	MELEES, HIDDEN1, HAT,
	GUN, HIDDEN2, CLOTHES,
	MISSILE, GENE, SHOE,
	DRUG, ALLHURT, STOPTIME
}
