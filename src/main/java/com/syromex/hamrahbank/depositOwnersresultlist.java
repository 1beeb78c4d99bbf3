/*
 * Holds one owner's first and last name as public fields with matching getters and setters.
 */
package com.syromex.hamrahbank;

public class depositOwnersresultlist {
    public String FirstName;
    public String LastName;

    public String getFirstName() {
        return FirstName;
    }
    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }
    public void setLastName(String LastName) {
        this.LastName = LastName;
    }
}
