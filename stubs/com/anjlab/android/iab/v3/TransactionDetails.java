// Stand-in for the anjlab billing library's com.anjlab.android.iab.v3.TransactionDetails: nothing reads a purchase's details.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
