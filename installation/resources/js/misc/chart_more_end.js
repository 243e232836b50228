/* Charts: Chart.js and its datalabels plugin are loaded now; every dataset says whether its labels show. */
