package app.work.db

import y6.m_2

/**
 * Plain class, so two records with equal ids are still unequal.
 */
class WorkIdRecord(val id: m_2)
