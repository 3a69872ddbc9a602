/*
 * Six field kinds; their ordinals follow this declaration order, with Cpf first.
 */
package br.com.quabenix.support.validation.rule;

public enum TypeRule$FieldType {
    Cpf,
    Username,
    Email,
    Url,
    CreditCard,
    None
}
