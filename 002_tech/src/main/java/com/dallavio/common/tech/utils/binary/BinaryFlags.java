/*
 * Named single-bit int masks, one for each of the 32 bit positions, used to build and test flag
 * words; BinaryInt and BinaryIntToolbox implement this interface so they can use the names without
 * qualification.
 */
package com.dallavio.common.tech.utils.binary;

public interface BinaryFlags
   {
   /**
    * Lowest byte: each name spells that byte's bit pattern, so B_00000100 is 4.
    */
   public static final int B_00000001 = 0x000001;
   public static final int B_00000010 = 0x000002;
   public static final int B_00000100 = 0x000004;
   public static final int B_00001000 = 0x000008;
   public static final int B_00010000 = 0x000010;
   public static final int B_00100000 = 0x000020;
   public static final int B_01000000 = 0x000040;
   public static final int B_10000000 = 0x000080;

   /**
    * The _x00 suffix moves the same pattern up one byte, so B_00000100_x00 is 4 * 256 = 0x400.
    */
   public static final int B_00000001_x00 = 0x000100;
   public static final int B_00000010_x00 = 0x000200;
   public static final int B_00000100_x00 = 0x000400;
   public static final int B_00001000_x00 = 0x000800;
   public static final int B_00010000_x00 = 0x001000;
   public static final int B_00100000_x00 = 0x002000;
   public static final int B_01000000_x00 = 0x004000;
   public static final int B_10000000_x00 = 0x008000;

   /**
    * _x0000 moves the pattern up two bytes; B_00000001_x0000 is 65536, and _getBinaryString uses
    * it as the bound for its 16-digit case.
    */
   public static final int B_00000001_x0000 = 0x010000;
   public static final int B_00000010_x0000 = 0x020000;
   public static final int B_00000100_x0000 = 0x040000;
   public static final int B_00001000_x0000 = 0x080000;
   public static final int B_00010000_x0000 = 0x100000;
   public static final int B_00100000_x0000 = 0x200000;
   public static final int B_01000000_x0000 = 0x400000;
   public static final int B_10000000_x0000 = 0x800000;

   /**
    * _x000000 covers the top byte.
    */
   public static final int B_00000001_x000000 = 0x01000000;
   public static final int B_00000010_x000000 = 0x02000000;
   public static final int B_00000100_x000000 = 0x04000000;
   public static final int B_00001000_x000000 = 0x08000000;
   public static final int B_00010000_x000000 = 0x10000000;
   public static final int B_00100000_x000000 = 0x20000000;
   public static final int B_01000000_x000000 = 0x40000000;
   /**
    * Equal to Integer.MIN_VALUE; _getBinaryString tests this bit to detect a negative value.
    */
   public static final int B_10000000_x000000 = 0x80000000;   // it is a negative integer
   }
