package com.dallavio.common.tech.utils.maths;

import java.math.BigInteger;
import java.util.Random;

public class MathToolbox 
   {
  /***
   * 	Permet de calculer la clé modulo 97 pour un entier donné. 
     */
    public static int _computeKeyModulo97(String pInteger)
       {
       // Appends two zeros and takes 97 minus the remainder, so the number followed by the key
       // divides by 97. For example, 1 gives 100 mod 97 = 3, so the key is 94, and 194 = 2 × 97. A
       // zero remainder gives 97.
       BigInteger aBig = new BigInteger(pInteger);
       aBig = aBig.multiply(new BigInteger("100"));
       int aKey = 97 - _computeModulo97(aBig.toString()); 
       return aKey;
       }

    public static int _computeModulo97 (String pInteger)
       {
       return _computeModulo(pInteger,97);
       }

    public static int _computeModulo(String pInteger,int pModulo)
       {
       BigInteger aBig = new BigInteger(pInteger);
       // BigInteger.mod never returns a negative result, and it throws ArithmeticException when
       // the modulo is 0 or less.
       BigInteger aBigModulo = aBig.mod(new BigInteger(String.valueOf(pModulo)));
       int aModulo = aBigModulo.intValue();
        // Cas du négatif
       if (aBig.compareTo(new BigInteger("0")) < 0 && aModulo > 0)
          aModulo -= pModulo;
       return aModulo;
       }

    /**
     * Indique si une clé Luhn calculée sur une série d'entier est correcte.
     * @return boolean True si ok
     */
    public static boolean _xIsLuhnKeyOk(String pInteger)
       {
       // Rejette une chaine non numérique
       BigInteger aBigInteger = new BigInteger(pInteger);
       int aSum = 0;

       // Positions count from the right, with the check digit at 1, so every second digit to its
       // left is doubled. For example, "18" gives 2 + 8 = 10, which is accepted.
       int aPosition = pInteger.length();
       for (char aChar : pInteger.toCharArray())
	         {
	         int aDigit = Character.digit(aChar, 10);
	         if (aPosition % 2 == 0)
	        	 {
	             aDigit *= 2;
	             if (aDigit >= 10)
	            	 aDigit -= 9;
	        	 }
	         aSum += aDigit;
	         aPosition--;
	         }
       boolean aIsKeyOk = (aSum % 10) == 0;
       return aIsKeyOk ;
       }

    /**
	 * Retourne un entier aléatoire d'au plus pLongLen chiffres
	 */
	public static int _getRandomInt(int pLongLen)
	   {
		// nextInt excludes its bound, so the result lies in 0..10^n-1 (0..99 for n = 2). A length
		// below 0 makes nextInt throw, and from 10 upward the cast caps at Integer.MAX_VALUE.
		int aMaxValue = (int) Math.pow(10, pLongLen);
		Random random = new Random();
		int aResult = random.nextInt(aMaxValue);
		return aResult;
	    }
   }
