/*
 * Wraps one int and answers flag questions about it by delegating to the static BinaryIntToolbox
 * helpers.
 */
package com.dallavio.common.tech.utils.binary;

public class BinaryInt implements BinaryFlags
   {
   private int value;

   public BinaryInt(int pValue)
      {
      this.value = pValue;
      }
   /**
    * Returns the stored value OR the flag as a new int; the stored value is left unchanged.
    */
   public int addFlag(int pBinaryFlag)
      {
      return BinaryIntToolbox._addFlag(this.value,pBinaryFlag);
      }
   public boolean isFlagOn(int pBinaryFlag)
      {
      return BinaryIntToolbox._isFlagOn(this.value,pBinaryFlag);
      }
   public boolean isFlagOff(int pBinaryFlag)
      {
      return BinaryIntToolbox._isFlagOff(this.value,pBinaryFlag);
      }
   @Override
   public String toString()
      {
      return BinaryIntToolbox._getBinaryString(this.value);
      }
   }
