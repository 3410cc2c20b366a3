/*
 * Static bit helpers on plain ints: set a flag with OR, test it by masking, and format the value
 * as zero-padded binary or as hex.
 */
package com.dallavio.common.tech.utils.binary;

public class BinaryIntToolbox implements BinaryFlags
   {
   public static int _addFlag(int pBinaryValue,int pBinaryFlag)
      {
      return pBinaryValue | pBinaryFlag ;
      }
   public static boolean _isFlagOn(int pBinaryValue,int pBinaryFlag)
      {
      // True only when every bit of the mask is set: value 5 (101) with mask 3 (011) gives 001, so
      // the result is false; a zero mask always counts as on.
      return (pBinaryValue & pBinaryFlag) == pBinaryFlag;
      }
   public static boolean _isFlagOff(int pBinaryValue,int pBinaryFlag)
      {
      // Exact negation of _isFlagOn, so this is true when any bit of the mask is clear.
      return (pBinaryValue & pBinaryFlag) != pBinaryFlag;
      }
   /**
    * Ne pas utiliser sur des négatifs !
    * Permet d'ajouter les 1° 0 non significatifs dans la chaine
    * Ex :
    * <ul>
    *    <li>pinteger = 8 ==> 00001000</li>
    *    <li>pinteger = 4 ==> 00000100</li>
    *    <li>pinteger = 2 ==> 00000010</li>
    * </ul>
    */
   public static String _getBinaryString(int pBinaryValue)
      {
      // A set sign bit already produces the full 32 digits.
      if (_isFlagOn(pBinaryValue,B_10000000_x000000))
         return Integer.toBinaryString(pBinaryValue);
      else if (pBinaryValue <256)
         return Integer.toBinaryString(pBinaryValue+2*B_10000000).substring(1);
      else if (pBinaryValue <B_00000001_x0000)
         return Integer.toBinaryString(pBinaryValue+B_00000001_x0000).substring(1);
      else if (pBinaryValue <B_00000001_x000000)
         return Integer.toBinaryString(pBinaryValue+B_00000001_x000000).substring(1);
      else
         return "0"+Integer.toBinaryString(pBinaryValue+B_10000000_x000000).substring(1);
      }
   public static String _getHexaString(int pBinaryValue)
      {
      return Integer.toHexString(pBinaryValue);
      }
   }
