/*
 * Holds the infection value in one static double shared by every caller, which reads 0 until
 * setInfection is called.
 */
package net.fendator.more_amethysts.data;

public class ClientAmethystInfection {
    private static double infection;

    public static void setInfection(double amount){
        infection = amount;
    }
    public static double getInfection(){
        return infection;
    }
}
