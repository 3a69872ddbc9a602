package app.planner

/**
 * Per-screen injectors of the fragment component (app.di2.BaseScreen, which ScopedComponent extends).
 * The screens take their objects through their Hilt bases and the component's fields, so none
 * declares a member.
 */
interface PlannerInjector
