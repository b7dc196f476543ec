/*
 * Holds one public static array of twelve fixed int values, shared by every reader.
 */
package app.resources;

public abstract class AttributeIds {

   public static final int[] attributeIds = new int[]{
         16842948, 16842987, 16842993, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969213, 2130969518, 2130969582, 2130969595
   };
}
