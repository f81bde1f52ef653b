/*
 * Declares an empty public class named AppPay with no fields or methods.
 */
package com.game.pay;

public class AppPay
{
}
