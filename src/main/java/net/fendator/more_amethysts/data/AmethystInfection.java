/*
 * Holds one mutable infection amount as a double, with a plain getter and setter and no bounds
 * applied.
 */
package net.fendator.more_amethysts.data;

public class AmethystInfection {
   private double infection;

    public AmethystInfection(double amount) {
        this.infection = amount;
    }

    public double getInfection() {
        return infection;
    }

    public void setInfection(double infection) {
        this.infection = infection;
    }
}
