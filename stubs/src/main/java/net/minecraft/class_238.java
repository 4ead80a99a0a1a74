// Stand-in for the game's axis-aligned box.
package net.minecraft;

public class class_238 {
  public final double field_1323;
  public final double field_1322;
  public final double field_1321;
  public final double field_1320;
  public final double field_1325;
  public final double field_1324;

  /**
   * Keeps the corners as given; the game's box sorts each axis so that min is the smaller.
   */
  public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    field_1323 = minX;
    field_1322 = minY;
    field_1321 = minZ;
    field_1320 = maxX;
    field_1325 = maxY;
    field_1324 = maxZ;
  }

  public class_238(class_2338 pos) {
    this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
  }

  public class_238 method_1014(double value) {
    return new class_238(field_1323 - value, field_1322 - value, field_1321 - value,
        field_1320 + value, field_1325 + value, field_1324 + value);
  }

  public class_238 method_989(double x, double y, double z) {
    return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
  }
}
