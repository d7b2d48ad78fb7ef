package com.talverex.teechart.functions;

import java.io.Serializable;

/**
 * Least-squares polynomial fit: polyFit finds the coefficients of the polynomial of polyDegree
 * nearest to the given points, and polyEval evaluates it.
 */
public class Polynom implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The highest degree supported. */
	public static final int maxDegree = 20;

	/** The coefficients, lowest power first: y = polyCoeff[0] + polyCoeff[1] x + ... */
	public double[] polyCoeff = new double[maxDegree + 1];

	private int polyDegree = 5;

	public int getPolyDegree() {
		return polyDegree;
	}

	/**
	 * The degree is kept within 0 and maxDegree.
	 */
	public void setPolyDegree(int value) {
		polyDegree = Math.max(0, Math.min(value, maxDegree));
	}

	/**
	 * Fits the first n points of x and y. With fewer than polyDegree+1 points the degree used is
	 * n-1, so the curve passes through them. Unused coefficients are 0.
	 */
	public void polyFit(int n, double[] x, double[] y) {
		for (int t = 0; t < polyCoeff.length; t++)
			polyCoeff[t] = 0;

		// terms is at most 0 only when n is at most 0; the coefficients then stay 0 and polyEval
		// gives 0.
		int terms = Math.min(polyDegree + 1, n);
		if (terms <= 0)
			return;

		// Normal equations: sum over points of x^(i+j) times c[j] = sum of y x^i.
		double[][] a = new double[terms][terms + 1];
		for (int p = 0; p < n; p++) {
			// The sums need powers up to x^(2 terms - 2); 2 * terms slots hold them.
			double[] powers = new double[2 * terms];
			powers[0] = 1;
			for (int k = 1; k < powers.length; k++)
				powers[k] = powers[k - 1] * x[p];

			for (int i = 0; i < terms; i++) {
				for (int j = 0; j < terms; j++)
					a[i][j] += powers[i + j];
				a[i][terms] += y[p] * powers[i];
			}
		}

		// Gaussian elimination with partial pivoting.
		for (int col = 0; col < terms; col++) {
			// Taking the largest magnitude as pivot keeps each factor f within -1 and 1, which
			// limits rounding growth.
			int pivot = col;
			for (int r = col + 1; r < terms; r++)
				if (Math.abs(a[r][col]) > Math.abs(a[pivot][col]))
					pivot = r;

			double[] tmp = a[col];
			a[col] = a[pivot];
			a[pivot] = tmp;

			// A zero pivot means no row from col down has this term; the column is skipped.
			if (a[col][col] == 0)
				continue;

			for (int r = col + 1; r < terms; r++) {
				double f = a[r][col] / a[col][col];
				for (int c = col; c <= terms; c++)
					a[r][c] -= f * a[col][c];
			}
		}

		// Back substitution; a singular column leaves its coefficient at 0.
		for (int i = terms - 1; i >= 0; i--) {
			if (a[i][i] == 0)
				continue;
			double sum = a[i][terms];
			for (int j = i + 1; j < terms; j++)
				sum -= a[i][j] * polyCoeff[j];
			polyCoeff[i] = sum / a[i][i];
		}
	}

	/**
	 * The value of the fitted polynomial at x.
	 */
	public double polyEval(double x) {
		double result = 0;
		// Horner's rule from the highest power; coefficients past the fitted terms are 0 and add
		// nothing.
		for (int t = polyDegree; t >= 0; t--)
			result = result * x + polyCoeff[t];
		return result;
	}
}
