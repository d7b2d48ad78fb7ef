package com.talverex.teechart.drawing;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Hatch pattern of a brush. Each style is an 8x8 pixel tile; getImage gives
 * the tile as an image whose pattern pixels are transparent (they take the
 * brush foreground colour when the tile is painted over it) on an opaque white
 * background.
 */
public final class HatchStyle extends com.talverex.teechart.misc.Enum {

	private static final long serialVersionUID = 1L;

	/**
	 * Side of the square tile in pixels. Every pattern needs SIZE strings of SIZE characters, or
	 * getImage fails in charAt.
	 */
	private static final int SIZE = 8;
	/**
	 * Opaque white in ARGB, alpha 0xFF. Pattern pixels are written as 0, which is fully
	 * transparent.
	 */
	private static final int BACKGROUND = 0xFFFFFFFF;

	/**
	 * The first constructor argument is the style's number, running 0 to 17 in the order the
	 * constants are declared.
	 */
	public static final HatchStyle HORIZONTAL = new HatchStyle(0, new String[] {
			"########",
			"........",
			"........",
			"........",
			"........",
			"........",
			"........",
			"........" });

	public static final HatchStyle VERTICAL = new HatchStyle(1, new String[] {
			"#.......",
			"#.......",
			"#.......",
			"#.......",
			"#.......",
			"#.......",
			"#.......",
			"#......." });

	/** Lines going up from left to right. */
	public static final HatchStyle FORWARDDIAGONAL = new HatchStyle(2, new String[] {
			".......#",
			"......#.",
			".....#..",
			"....#...",
			"...#....",
			"..#.....",
			".#......",
			"#......." });

	/** Lines going down from left to right. */
	public static final HatchStyle BACKWARDDIAGONAL = new HatchStyle(3, new String[] {
			"#.......",
			".#......",
			"..#.....",
			"...#....",
			"....#...",
			".....#..",
			"......#.",
			".......#" });

	/**
	 * Only the top row and the left column are set, so tiles placed side by side form a grid with
	 * an 8 pixel step.
	 */
	public static final HatchStyle CROSS = new HatchStyle(4, new String[] {
			"########",
			"#.......",
			"#.......",
			"#.......",
			"#.......",
			"#.......",
			"#.......",
			"#......." });

	/**
	 * Both diagonals of the tile. Placed side by side, the tiles join into a diagonal lattice.
	 */
	public static final HatchStyle DIAGONALCROSS = new HatchStyle(5, new String[] {
			"#......#",
			".#....#.",
			"..#..#..",
			"...##...",
			"...##...",
			"..#..#..",
			".#....#.",
			"#......#" });

	public static final HatchStyle DIAGONALBRICK = new HatchStyle(6, new String[] {
			".......#",
			"......#.",
			".....#..",
			"....#...",
			"...##...",
			"..#..#..",
			".#....#.",
			"#......#" });

	public static final HatchStyle DIVOT = new HatchStyle(7, new String[] {
			"........",
			"...#....",
			"....#...",
			"...#....",
			"........",
			"#.......",
			".......#",
			"#......." });

	public static final HatchStyle LARGECONFETTI = new HatchStyle(8, new String[] {
			"#...##..",
			"....##.#",
			"##......",
			"##..#...",
			"......##",
			".#....##",
			"...##...",
			"...##..#" });

	public static final HatchStyle OUTLINEDDIAMOND = new HatchStyle(9, new String[] {
			"#.....#.",
			".#...#..",
			"..#.#...",
			"...#....",
			"..#.#...",
			".#...#..",
			"#.....#.",
			".......#" });

	public static final HatchStyle PLAID = new HatchStyle(10, new String[] {
			"#.#.#.#.",
			".#.#.#.#",
			"#.#.#.#.",
			".#.#.#.#",
			"####....",
			"####....",
			"####....",
			"####...." });

	public static final HatchStyle SHINGLE = new HatchStyle(11, new String[] {
			"......##",
			"#....#..",
			".#..#...",
			"..##....",
			"....##..",
			"......#.",
			".......#",
			".......#" });

	public static final HatchStyle SOLIDDIAMOND = new HatchStyle(12, new String[] {
			"...#....",
			"..###...",
			".#####..",
			"#######.",
			".#####..",
			"..###...",
			"...#....",
			"........" });

	public static final HatchStyle SPHERE = new HatchStyle(13, new String[] {
			"#...###.",
			"...#####",
			"...#####",
			"#...###.",
			".###...#",
			"#####...",
			"#####...",
			".###...#" });

	public static final HatchStyle TRELLIS = new HatchStyle(14, new String[] {
			"########",
			"#..##..#",
			"########",
			"..##..##",
			"########",
			"#..##..#",
			"########",
			"..##..##" });

	public static final HatchStyle WAVE = new HatchStyle(15, new String[] {
			"........",
			"........",
			"..##....",
			".#..#..#",
			"#....##.",
			"........",
			"........",
			"........" });

	public static final HatchStyle WEAVE = new HatchStyle(16, new String[] {
			"#...#...",
			".#.#.#..",
			"..#...#.",
			".#.#...#",
			"#...#...",
			"...#.#.#",
			"..#...#.",
			".#...#.#" });

	public static final HatchStyle ZIGZAG = new HatchStyle(17, new String[] {
			"#......#",
			".#....#.",
			"..#..#..",
			"...##...",
			"#......#",
			".#....#.",
			"..#..#..",
			"...##..." });

	/** One string per row; '#' marks a pattern pixel. */
	private final String[] rows;

	/**
	 * The rows array itself is kept, not a copy. Nothing in this class changes it after
	 * construction.
	 */
	private HatchStyle(int value, String[] rows) {
		super(value);
		this.rows = rows;
	}

	/**
	 * A new 8x8 tile image of this pattern. The image is built in memory, so
	 * the component (which may be null) is not needed to create it.
	 */
	public Image getImage(Component component) {
		// A new image on every call, so a caller may draw on it without affecting other tiles of
		// the same style.
		BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				// Row y of the image is rows[y] and column x is its character x, so each string
				// reads like the image from the top down.
				image.setRGB(x, y, rows[y].charAt(x) == '#' ? 0 : BACKGROUND);
			}
		}
		return image;
	}
}
