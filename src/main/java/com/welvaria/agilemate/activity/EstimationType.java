/*
 * Integer codes 0 to 2 naming three estimation card sets.
 */
package com.welvaria.agilemate.activity;

public class EstimationType {
    static final int PlanningPoker = 0;
    static final int TShirtSize = 1;
    static final int FibonacciSeries = 2;
}
